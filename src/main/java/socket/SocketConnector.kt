package socket

/** Opens the camera link's web socket with [config]; keeps the messages it receives. */
class SocketConnector(val config: Config) {
    class User(val token: String, val appUUID: String)

    class Config(val wsEndpoint: String, val user: User)

    val messages = mutableListOf<String>()

    fun onMessage(text: String) {
        messages.add(text)
    }
}
