package search

/** The searches of the home tab. */
class SearchRepository
