package main

/** The shared-lockers screen's name for the home view model. */
typealias MainViewModel = app.home.viewmodel.HomeViewModel
