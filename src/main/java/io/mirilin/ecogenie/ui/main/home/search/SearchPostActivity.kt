package io.mirilin.ecogenie.ui.main.home.search

import androidx.appcompat.app.AppCompatActivity

/** Hosts the post search. */
class SearchPostActivity : AppCompatActivity()
