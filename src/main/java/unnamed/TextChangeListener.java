package unnamed;

import android.widget.EditText;

/**
 * Told each change of an input field's text: the field, its text, and where and how much changed
 * (as TextWatcher.onTextChanged reports it).
 */
public interface TextChangeListener {

    void onTextChange(EditText editText, CharSequence text, int start, int before, int count);
}
