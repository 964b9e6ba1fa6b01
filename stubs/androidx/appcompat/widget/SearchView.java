// Stand-in for androidx.appcompat.widget.SearchView: a text field and a go button; each change of the
// text calls the listener's onQueryTextChange, the go button or the keyboard's search key calls its
// onQueryTextSubmit.
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import da.fire.service.R;

/**
 * The field and the hidden go button are built in code rather than inflated as in the real widget.
 */
public class SearchView extends LinearLayout {
    public final EditText queryText;
    public final ImageView goButton;
    public OnQueryTextListener listener;
    public SearchableInfo searchableInfo;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        queryText = new EditText(context);
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryText.setHint("Search");
        addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        goButton = new ImageView(context);
        goButton.setId(R.id.search_go_btn);
        goButton.setVisibility(GONE);
        addView(goButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        queryText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }
        });
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
        goButton.setOnClickListener(v -> submit());
    }

    public final void submit() {
        if (listener != null) listener.onQueryTextSubmit(queryText.getText().toString());
    }

    public final void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public final void setSearchableInfo(SearchableInfo info) {
        searchableInfo = info;
    }

    /**
     * This stub ignores the flag; the real SearchView uses it to switch between its collapsed icon
     * and its expanded field.
     */
    public final void setIconifiedByDefault(boolean iconified) {
    }

    public final void setSubmitButtonEnabled(boolean enabled) {
        goButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    // Screens that only filter as the text changes leave onQueryTextSubmit out.
    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        /**
         * In the real interface onQueryTextSubmit returns boolean and must be implemented; here it
         * returns nothing and does nothing by default.
         */
        default void onQueryTextSubmit(String query) {
        }
    }
}
