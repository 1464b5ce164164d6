// Stand-in for AndroidX emoji2-views-helper's EditText watcher (an AAR-only class, relocated under
// the package name the callers use): watches an EditText's text for emoji spans; here it only
// keeps the EditText, as no emoji processing is available.
package centerPropSpritesB;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
