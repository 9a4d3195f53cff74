/*
 * Supplies the Application handed to the constructor and the app's private SharedPreferences file,
 * each created once per AppComponent.
 */
package xad.xerox.com.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(val application: Application) {

    @Provides
    @Singleton
    fun provideApplicationContext(): Application = application

    /**
     * If getSharedPreferences returns null, the !! throws NullPointerException during injection.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences =
            application.getSharedPreferences("XEROX_PREFERENCES", Context.MODE_PRIVATE)!!

}
