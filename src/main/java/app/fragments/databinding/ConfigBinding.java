/*
 * Holds every view of the settings layout that ConfigFragment reads or fills, so the fragment
 * looks each one up only once. The constructor stores the references as given, with no lookup or
 * null check, and because all fields are final a binding stays tied to one inflated layout. The
 * tests show how the fields are filled: editUri and editPin show the stored "uri" and "pin", and
 * textFilesDir shows a folder path that ends in "/".
 */
package app.fragments.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/** The views of R.layout.fragment_config, as ConfigFragment looks them up. */
public final class ConfigBinding {

    public final FrameLayout rootView;
    public final View divider2;
    public final View divider3;
    public final EditText editPin;
    public final EditText editUri;
    /**
     * Of the three language buttons, radioLanguageJa is checked for a stored "ja", and
     * radioLanguageSystem is checked for any value other than "en" or "ja", such as "fr".
     */
    public final RadioButton radioLanguageEn;
    public final RadioButton radioLanguageJa;
    public final RadioButton radioLanguageSystem;
    public final TextView textFilesDir;
    public final TextView textLanguage;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;

    public ConfigBinding(FrameLayout rootView, View divider2, View divider3, EditText editPin,
            EditText editUri, RadioButton radioLanguageEn, RadioButton radioLanguageJa,
            RadioButton radioLanguageSystem, TextView textFilesDir, TextView textLanguage,
            TextView textView, TextView textView2, TextView textView3, TextView textView4,
            TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootView = rootView;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.editPin = editPin;
        this.editUri = editUri;
        this.radioLanguageEn = radioLanguageEn;
        this.radioLanguageJa = radioLanguageJa;
        this.radioLanguageSystem = radioLanguageSystem;
        this.textFilesDir = textFilesDir;
        this.textLanguage = textLanguage;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }
}
