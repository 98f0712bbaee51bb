package moe.tordavel.archivetune

import android.app.Application

class App : Application()
