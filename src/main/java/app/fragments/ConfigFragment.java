/*
 * Builds a settings screen that loads its fields from the "settings" shared preferences and writes
 * them back. onCreateView looks up seventeen views one after another, tracking the id of the view
 * being checked so that a missing one is reported by name. onViewCreated shows the external files
 * directory path, fills the URI and PIN fields, and checks the radio button that matches the
 * stored language. Values are saved only in onDestroyView, before the binding is cleared, and only
 * when an activity is attached. The "uri" written here is the path BrowserFragment loads.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fragments.databinding.ConfigBinding;
import jp.aosystem.localhtmlbrowser.MainActivity;
import jp.aosystem.localhtmlbrowser.R;

public final class ConfigFragment extends Fragment {

    /**
     * Holds the inflated views; it is null before onCreateView and after onDestroyView.
     */
    public ConfigBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config, container, false);
        
        // Id of the view being looked up, reported if it is missing
        int id = R.id.divider2;
        View divider2 = (View) view.findViewById(R.id.divider2);
        // Each nested check runs only when the previous lookup succeeded, so on failure id still
        // names the first missing view; for example, if editUri is absent, id equals R.id.editUri
        // when control falls through to the throw.
        if (divider2 != null) {
        id = R.id.divider3;
        View divider3 = (View) view.findViewById(R.id.divider3);
        if (divider3 != null) {
        id = R.id.editPin;
        EditText editPin = (EditText) view.findViewById(R.id.editPin);
        if (editPin != null) {
        id = R.id.editUri;
        EditText editUri = (EditText) view.findViewById(R.id.editUri);
        if (editUri != null) {
        id = R.id.radioLanguageEn;
        RadioButton radioLanguageEn = (RadioButton) view.findViewById(R.id.radioLanguageEn);
        if (radioLanguageEn != null) {
        id = R.id.radioLanguageJa;
        RadioButton radioLanguageJa = (RadioButton) view.findViewById(R.id.radioLanguageJa);
        if (radioLanguageJa != null) {
        id = R.id.radioLanguageSystem;
        RadioButton radioLanguageSystem = (RadioButton) view.findViewById(R.id.radioLanguageSystem);
        if (radioLanguageSystem != null) {
        id = R.id.textFilesDir;
        TextView textFilesDir = (TextView) view.findViewById(R.id.textFilesDir);
        if (textFilesDir != null) {
        id = R.id.textLanguage;
        TextView textLanguage = (TextView) view.findViewById(R.id.textLanguage);
        if (textLanguage != null) {
        id = R.id.textView;
        TextView textView = (TextView) view.findViewById(R.id.textView);
        if (textView != null) {
        id = R.id.textView2;
        TextView textView2 = (TextView) view.findViewById(R.id.textView2);
        if (textView2 != null) {
        id = R.id.textView3;
        TextView textView3 = (TextView) view.findViewById(R.id.textView3);
        if (textView3 != null) {
        id = R.id.textView4;
        TextView textView4 = (TextView) view.findViewById(R.id.textView4);
        if (textView4 != null) {
        id = R.id.textView5;
        TextView textView5 = (TextView) view.findViewById(R.id.textView5);
        if (textView5 != null) {
        id = R.id.textView6;
        TextView textView6 = (TextView) view.findViewById(R.id.textView6);
        if (textView6 != null) {
        id = R.id.textView7;
        TextView textView7 = (TextView) view.findViewById(R.id.textView7);
        if (textView7 != null) {
        id = R.id.textView8;
        TextView textView8 = (TextView) view.findViewById(R.id.textView8);
        if (textView8 != null) {
            // The root must be a FrameLayout or the cast throws. The arguments are positional and
            // many share a type, so their order decides which field each view lands in.
            this.binding = new ConfigBinding((FrameLayout) view,
                    divider2,
                    divider3,
                    editPin,
                    editUri,
                    radioLanguageEn,
                    radioLanguageJa,
                    radioLanguageSystem,
                    textFilesDir,
                    textLanguage,
                    textView,
                    textView2,
                    textView3,
                    textView4,
                    textView5,
                    textView6,
                    textView7,
                    textView8
                );
            return this.getBinding().rootView;
        }}}}}}}}}}}}}}}}}
        // This is reached only when a lookup returned null; getResourceName turns the id into its
        // "package:id/name" form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With no attached activity the edits are not saved, but the binding is still cleared
        // below.
        MainActivity mainActivity = (MainActivity) this.getActivity();
        if (mainActivity != null) {
            // The file name and keys must match those read in
            // onViewCreated and by BrowserFragment.
            SharedPreferences preferences = mainActivity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            EditText editUri = this.getBinding().editUri;
            // The uri is stored as typed, without trimming or checks, and BrowserFragment appends
            // it directly to the files directory path.
            editor.putString("uri", editUri.getText().toString());
            EditText editPin = this.getBinding().editPin;
            editor.putString("pin", editPin.getText().toString());
            RadioButton radioLanguageEn = this.getBinding().radioLanguageEn;
            // The locale stays "" when the system button is checked or no button is; onViewCreated
            // maps "" back to the system button.
            String locale = "";
            if (radioLanguageEn.isChecked()) {
                locale = "en";
            } else {
                RadioButton radioLanguageJa = this.getBinding().radioLanguageJa;
                if (radioLanguageJa.isChecked()) locale = "ja";
            }
            editor.putString("localeLanguage", locale);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read that follows in this process already sees the new values.
            editor.apply();
        }
        // The binding is cleared only after saving, because the save reads the fields through
        // getBinding.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MainActivity mainActivity = (MainActivity) this.getActivity();
        if (mainActivity != null) {
            Context context = mainActivity.getApplicationContext();
            TextView textFilesDir = this.getBinding().textFilesDir;
            // The trailing slash shows the exact prefix that the configured uri is appended to in
            // BrowserFragment.
            textFilesDir.setText(context.getExternalFilesDir(null) + "/");
        }
        MainActivity settingsActivity = (MainActivity) this.getActivity();
        if (settingsActivity != null) {
            SharedPreferences preferences = settingsActivity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            // Missing keys default to "", so a first run shows empty fields and selects the system
            // language button.
            String uri = String.valueOf(preferences.getString("uri", ""));
            this.getBinding().editUri.setText(uri);
            String pin = String.valueOf(preferences.getString("pin", ""));
            this.getBinding().editPin.setText(pin);
            String locale = String.valueOf(preferences.getString("localeLanguage", ""));
            RadioButton radioButton;
            // Any stored value other than "en" or "ja", including "", takes the default branch and
            // checks the system button.
            switch (locale) {
                case "en":
                    radioButton = this.getBinding().radioLanguageEn;
                    radioButton.setChecked(true);
                    break;
                case "ja":
                    radioButton = this.getBinding().radioLanguageJa;
                    radioButton.setChecked(true);
                    break;
                default:
                    radioButton = this.getBinding().radioLanguageSystem;
                    radioButton.setChecked(true);
            }
        }
    }

    // The binding is only set between onCreateView and onDestroyView
    public final ConfigBinding getBinding() {
        ConfigBinding currentBinding;
        if ((currentBinding = this.binding) == null) {
            // This makes any view access outside the binding's lifetime fail at once instead of
            // touching a stale view.
            throw new NullPointerException();
        }
        return currentBinding;
    }
}
