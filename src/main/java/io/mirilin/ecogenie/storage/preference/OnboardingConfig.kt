package io.mirilin.ecogenie.storage.preference

/** What the app offers a user who signs in: here, whether to offer sign-in with biometrics. */
class OnboardingConfig {
    var showSignInWithBiometrics = false
        private set

    fun setShowSigInWithBiometrics(show: Boolean) {
        showSignInWithBiometrics = show
    }
}
