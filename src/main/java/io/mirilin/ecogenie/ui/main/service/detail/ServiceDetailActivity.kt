package io.mirilin.ecogenie.ui.main.service.detail

import androidx.appcompat.app.AppCompatActivity

/** Hosts a service's detail pages. */
class ServiceDetailActivity : AppCompatActivity()
