/*
 * Application-wide Dagger graph, built from AppModule, that injects XeroxApplication and exposes
 * Application and SharedPreferences to components that depend on it.
 */
package xad.xerox.com.di

import android.app.Application
import android.content.SharedPreferences

import dagger.Component

import javax.inject.Singleton

import xad.xerox.com.ui.XeroxApplication

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun inject(app: XeroxApplication)
    fun application(): Application
    fun sharedPreferences(): SharedPreferences
}
