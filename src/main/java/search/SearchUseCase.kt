package search

/** Runs a search of the home tab. */
class SearchUseCase
