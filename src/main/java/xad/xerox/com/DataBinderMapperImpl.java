/*
 * Builds the right binding object for a given layout resource id of this module. The static block
 * runs once, at class initialisation, and maps each R.layout id to a small local code in a
 * SparseIntArray. getDataBinder looks up the incoming id, switches on the code and calls the
 * matching *BindingImpl constructor with the component and view. After initialisation the table is
 * only read.
 */
package xad.xerox.com;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xad.xerox.com.databinding.ActivityMainBindingImpl;
import xad.xerox.com.databinding.FragmentAboutBindingImpl;
import xad.xerox.com.databinding.FragmentAgreementBindingImpl;
import xad.xerox.com.databinding.FragmentDocumentsBindingImpl;
import xad.xerox.com.databinding.FragmentFileSettingsBindingImpl;
import xad.xerox.com.databinding.FragmentLanguagesBindingImpl;
import xad.xerox.com.databinding.FragmentLicenceAgreementBindingImpl;
import xad.xerox.com.databinding.FragmentLoginBindingImpl;
import xad.xerox.com.databinding.FragmentPrivacyStatementBindingImpl;
import xad.xerox.com.databinding.FragmentRegisterBindingImpl;
import xad.xerox.com.databinding.RecyclerBalanceItemBindingImpl;
import xad.xerox.com.databinding.RecyclerDocsItemBindingImpl;
import xad.xerox.com.databinding.RecyclerLanguageItemBindingImpl;

/**
 * Maps this module's layouts to their binding classes. Layouts are plain view XML, so the root view
 * is bound without checking any layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run from 1 to 13 and must stay distinct and nonzero. SparseIntArray.get
   * returns 0 for an id it does not hold, and 0 has to match no case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_FRAGMENTABOUT = 2;
  private static final int LAYOUT_FRAGMENTAGREEMENT = 3;
  private static final int LAYOUT_FRAGMENTDOCUMENTS = 4;
  private static final int LAYOUT_FRAGMENTFILESETTINGS = 5;
  private static final int LAYOUT_FRAGMENTLANGUAGES = 6;
  private static final int LAYOUT_FRAGMENTLICENCEAGREEMENT = 7;
  private static final int LAYOUT_FRAGMENTLOGIN = 8;
  private static final int LAYOUT_FRAGMENTPRIVACYSTATEMENT = 9;
  private static final int LAYOUT_FRAGMENTREGISTER = 10;
  private static final int LAYOUT_RECYCLERBALANCEITEM = 11;
  private static final int LAYOUT_RECYCLERDOCSITEM = 12;
  private static final int LAYOUT_RECYCLERLANGUAGEITEM = 13;

  /**
   * Sized for the thirteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // A layout added to the module needs both a put here and a case in getDataBinder. Without
    // both, binding it yields null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.fragment_agreement, LAYOUT_FRAGMENTAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.fragment_documents, LAYOUT_FRAGMENTDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.fragment_file_settings, LAYOUT_FRAGMENTFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.fragment_languages, LAYOUT_FRAGMENTLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.fragment_licence_agreement, LAYOUT_FRAGMENTLICENCEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.fragment_privacy_statement, LAYOUT_FRAGMENTPRIVACYSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.recycler_balance_item, LAYOUT_RECYCLERBALANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.recycler_docs_item, LAYOUT_RECYCLERDOCSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(xad.xerox.com.R.layout.recycler_language_item, LAYOUT_RECYCLERLANGUAGEITEM);
  }

  /**
   * Returns null for a layout of another module or one without a binding class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_login gives 8, so the switch builds a FragmentLoginBindingImpl. A
    // layout id that was never put gives 0, so no case matches.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Each case builds a new binding around the given view and keeps no reference to it. Two calls
    // with the same view produce two separate bindings.
    switch(localizedLayoutId) {
      case LAYOUT_ACTIVITYMAIN:
        return new ActivityMainBindingImpl(component, view);
      case LAYOUT_FRAGMENTABOUT:
        return new FragmentAboutBindingImpl(component, view);
      case LAYOUT_FRAGMENTAGREEMENT:
        return new FragmentAgreementBindingImpl(component, view);
      case LAYOUT_FRAGMENTDOCUMENTS:
        return new FragmentDocumentsBindingImpl(component, view);
      case LAYOUT_FRAGMENTFILESETTINGS:
        return new FragmentFileSettingsBindingImpl(component, view);
      case LAYOUT_FRAGMENTLANGUAGES:
        return new FragmentLanguagesBindingImpl(component, view);
      case LAYOUT_FRAGMENTLICENCEAGREEMENT:
        return new FragmentLicenceAgreementBindingImpl(component, view);
      case LAYOUT_FRAGMENTLOGIN:
        return new FragmentLoginBindingImpl(component, view);
      case LAYOUT_FRAGMENTPRIVACYSTATEMENT:
        return new FragmentPrivacyStatementBindingImpl(component, view);
      case LAYOUT_FRAGMENTREGISTER:
        return new FragmentRegisterBindingImpl(component, view);
      case LAYOUT_RECYCLERBALANCEITEM:
        return new RecyclerBalanceItemBindingImpl(component, view);
      case LAYOUT_RECYCLERDOCSITEM:
        return new RecyclerDocsItemBindingImpl(component, view);
      case LAYOUT_RECYCLERLANGUAGEITEM:
        return new RecyclerLanguageItemBindingImpl(component, view);
    }
    // Reached for code 0 and for any code the switch does not list.
    return null;
  }
}
