package unnamed;

import android.widget.EditText;

/**
 * The text-change listener every emoticon input starts with. The keyboard's emoticons are plain
 * Unicode emoji (see EmoticonHelper), which the field already shows as they are, so there is no
 * emoticon code in the text to turn into a picture and a change needs nothing more.
 */
public class DefaultTextChangeListener implements TextChangeListener {

    @Override
    public void onTextChange(EditText editText, CharSequence text, int start, int before, int count) {
    }
}
