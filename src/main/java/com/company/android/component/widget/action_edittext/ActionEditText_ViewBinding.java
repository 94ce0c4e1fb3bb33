/*
 * Connects an ActionEditText to its inflated layout. The constructor finds the three child views
 * by id, stores them in the target's fields and attaches listeners to the EditText that forward
 * each event to the target's handler. unbind reverses all of this and may run only once.
 */
package com.company.android.component.widget.action_edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.R;

public class ActionEditText_ViewBinding implements Unbinder {
    public ActionEditText target;
    public View editTextView;
    public TextWatcher editTextTextWatcher;

    public ActionEditText_ViewBinding(final ActionEditText target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayoutCompat.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edit_text, "field 'editText', method 'onViewClicked', method 'onEditorAction', method 'onFocusChange', and method 'onTextChanged'");
        target.editText = Utils.castView(view, R.id.edit_text, "field 'editText'", AppCompatEditText.class);
        editTextView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, then calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The handler's return value decides whether the editor action is consumed.
                return target.onEditorAction(textView, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focused, boolean hasFocus) {
                target.onFocusChange(hasFocus);
            }
        });
        // Only onTextChanged forwards. The watcher is kept in a field because
        // removeTextChangedListener needs the same instance.
        editTextTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView)view).addTextChangedListener(editTextTextWatcher);
        // Fails like the other lookups if layout_right is absent.
        target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        ActionEditText target = this.target;
        // A second call throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layoutLeft = null;
        target.editText = null;
        target.layoutRight = null;
        // Detaches each listener before dropping the reference, so the view no longer calls into
        // the target.
        editTextView.setOnClickListener(null);
        ((TextView)editTextView).setOnEditorActionListener(null);
        editTextView.setOnFocusChangeListener(null);
        ((TextView)editTextView).removeTextChangedListener(editTextTextWatcher);
        editTextTextWatcher = null;
        editTextView = null;
    }
}
