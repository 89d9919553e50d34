/*
 * Holds the title, description and animation strings for one walkthrough page.
 */
package app.signin.walkthrough

data class WalkThroughPage(
    val title: String,
    val describe: String,
    val animation: String
)
