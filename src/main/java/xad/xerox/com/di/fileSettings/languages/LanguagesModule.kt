/*
 * Wires the language list. A model reading SharedPreferences and the view passed in from outside
 * form a presenter. A RecyclerView adapter is built on top of that presenter. Because the
 * presenter is scoped, the adapter and anything else injected by the same component receive one
 * shared presenter instance.
 */
package xad.xerox.com.di.fileSettings.languages

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import xad.xerox.com.ui.fileSettings.languages.LanguagesModel
import xad.xerox.com.ui.fileSettings.languages.LanguagesModelImpl
import xad.xerox.com.ui.fileSettings.languages.LanguagesPresenter
import xad.xerox.com.ui.fileSettings.languages.LanguagesPresenterImpl
import xad.xerox.com.ui.fileSettings.languages.LanguagesView
import xad.xerox.com.ui.fileSettings.languages.RecyclerLanguagesAdapter

@Module
class LanguagesModule constructor(val languagesView: LanguagesView) {

    @Provides
    @Languages
    fun providesView(): LanguagesView = languagesView

    @Provides
    @Languages
    fun providesPresenter(languagesView: LanguagesView, languagesModel: LanguagesModel): LanguagesPresenter =
            LanguagesPresenterImpl(languagesView, languagesModel)

    /**
     * The adapter is constructed with the scoped presenter, so it uses the same presenter as the
     * rest of this component.
     */
    @Provides
    @Languages
    fun providesAdapter(languagesPresenter: LanguagesPresenter): RecyclerLanguagesAdapter =
            RecyclerLanguagesAdapter(languagesPresenter)

    @Provides
    @Languages
    fun providesModel(sharedPreferences: SharedPreferences): LanguagesModel =
            LanguagesModelImpl(sharedPreferences)

}
