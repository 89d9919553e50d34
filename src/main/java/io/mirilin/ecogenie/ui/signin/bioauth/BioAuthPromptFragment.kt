package io.mirilin.ecogenie.ui.signin.bioauth

import androidx.fragment.app.Fragment

/** Offers sign-in with biometrics after a sign-in with password. */
class BioAuthPromptFragment : Fragment()
