package com.quarolia.android.encrypt.cloud.activity

import androidx.appcompat.app.AppCompatActivity

/** What MainActivity extends: the app's one activity, an AppCompatActivity. */
abstract class BaseFragment : AppCompatActivity()
