/*
 * Sets up process-wide state when the app starts. It configures the default Realm database, builds
 * the dependency graph that it exposes through the static graph field, turns on crash reporting,
 * and finally injects itself from that graph.
 */
package xad.xerox.com.ui

import androidx.multidex.MultiDexApplication

import com.crashlytics.android.Crashlytics

import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration

import xad.xerox.com.di.AppComponent
import xad.xerox.com.di.AppModule
import xad.xerox.com.di.DaggerAppComponent
import xad.xerox.com.helper.RealmMigration

class XeroxApplication: MultiDexApplication() {
    companion object {
        @JvmStatic
        lateinit var graph: AppComponent
    }

    private fun initRealm() {
        Realm.init(applicationContext)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder()
                .name("xerox.realm")
                .schemaVersion(13)
                .migration(RealmMigration())
                .build())
    }

    override fun onCreate() {
        super.onCreate()
        // Realm gets its default configuration before the graph is built, because
        // Realm.getDefaultInstance needs that configuration. Files from older schema versions are
        // upgraded through RealmMigration when opened.
        initRealm()
        graph = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()
        Fabric.with(Fabric.Builder(this@XeroxApplication)
                .kits(Crashlytics())
                .debuggable(true)
                .build())
        graph.inject(this)
    }
}
