package links

/** A link row of the account page: its [id] and what it shows. */
class AccountItem(val id: String, val item: Item) {
    class Item(val title: String)
}
