package io.mirilin.ecogenie.ui.main.account

import androidx.lifecycle.ViewModel
import io.mirilin.product.ecogenie.services.account.AccountService

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class EditProfileViewModel(private val accountService: AccountService) : ViewModel()
