/*
 * Shows a password as a row of cells, while the text itself lives in a hidden zero-width EditText.
 * The constructor reads the styled attributes, draws a framed background, then adds the EditText
 * and one equally weighted TextView per character. Each edit reaches afterTextChanged. That method
 * redraws the cells through showCells and then notifies the listener. A click on the row focuses
 * the hidden input and opens the keyboard. passwordVisible changes only how showCells renders the
 * text.
 */
package com.jq.yibao.zf;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmetia.StyleableIds;

/**
 * A row of passwordLength cells, one character each, typed through a hidden EditText. The listener
 * hears every change and, once all cells are filled, onInputFinish.
 */
public class GridPasswordView extends LinearLayout implements PasswordView, TextWatcher,
        View.OnClickListener {

    /**
     * Holds the real password; the cells only mirror it.
     */
    private final EditText inputView;

    private final TextView[] cells;

    /**
     * Shown in each filled cell while the password is hidden; the attribute replaces it only when
     * non-empty.
     */
    private String passwordTransformation = "●";

    private boolean passwordVisible = false;

    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Defaults when an attribute is absent: black text, size 0 (the cell keeps its default
        // size), grey lines, white fill, 1px lines, 6 cells and type 0.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.gridPasswordView);
        int textColor = a.getColor(StyleableIds.gridPasswordView_textColor, Color.BLACK);
        int textSize = a.getDimensionPixelSize(StyleableIds.gridPasswordView_textSize, 0);
        int lineColor = a.getColor(StyleableIds.gridPasswordView_lineColor, 0xFFAAAAAA);
        int gridColor = a.getColor(StyleableIds.gridPasswordView_gridColor, Color.WHITE);
        int lineWidth = a.getDimensionPixelSize(StyleableIds.gridPasswordView_lineWidth, 1);
        int length = a.getInt(StyleableIds.gridPasswordView_passwordLength, 6);
        String transformation = a.getString(StyleableIds.gridPasswordView_passwordTransformation);
        int type = a.getInt(StyleableIds.gridPasswordView_passwordType, 0);
        // The TypedArray is recycled only after every attribute has been read, since it cannot be
        // used afterwards.
        a.recycle();
        if (transformation != null && transformation.length() > 0) {
            passwordTransformation = transformation;
        }

        GradientDrawable frame = new GradientDrawable();
        frame.setColor(gridColor);
        frame.setStroke(lineWidth, lineColor);
        setBackgroundDrawable(frame);

        inputView = new EditText(context);
        // Capping the text at the cell count keeps showCells inside the array and makes
        // onInputFinish fire at exactly a full row.
        inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
        inputView.setCursorVisible(false);
        inputView.addTextChangedListener(this);
        // Width 0 with no weight takes no visible space, yet the view can still hold focus and
        // receive keyboard input.
        addView(inputView, new LayoutParams(0, LayoutParams.MATCH_PARENT));

        cells = new TextView[length];
        for (int i = 0; i < length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(textColor);
            if (textSize > 0) {
                cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            GradientDrawable grid = new GradientDrawable();
            grid.setStroke(lineWidth, lineColor);
            cell.setBackgroundDrawable(grid);
            cells[i] = cell;
            // Weight 1 gives every cell an equal share of the row.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // The attribute is an ordinal: 0 NUMBER, 1 TEXT, 2 TEXTVISIBLE, 3 TEXTWEB.
        setPasswordType(PasswordType.values()[type]);
        setOnClickListener(this);
    }

    /** 点击时弹出键盘 */
    @Override
    public void onClick(View v) {
        // Focus comes first, so the soft keyboard attaches to the hidden input.
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public String getPassWord() {
        return inputView.getText().toString();
    }

    @Override
    public void clearPassword() {
        // This goes through afterTextChanged, so the cells clear and the listener hears an empty
        // password.
        inputView.setText("");
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        // Redraws the cells from the current text; the listener is not called.
        showCells(getPassWord());
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void setPassword(String password) {
        // Like typing, this reaches afterTextChanged, which redraws the cells and notifies the
        // listener.
        inputView.setText(password);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        this.listener = onPasswordChangedListener;
    }

    @Override
    public void setPasswordType(PasswordType passwordType) {
        switch (passwordType) {
        case TEXT:
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            break;
        case TEXTVISIBLE:
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            break;
        case TEXTWEB:
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
            break;
        default:
            // NUMBER and any other value get a numeric password keyboard.
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            break;
        }
    }

    private void showCells(String password) {
        for (int i = 0; i < cells.length; i++) {
            // Example: with 6 cells, "12" and the password hidden, cells 0 and 1 show the mask and
            // cells 2 to 5 are blank.
            if (i < password.length()) {
                cells[i].setText(passwordVisible ? String.valueOf(password.charAt(i))
                        : passwordTransformation);
            } else {
                cells[i].setText("");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        showCells(password);
        // Without a listener the cells still update but no one is told.
        if (listener != null) {
            listener.onPasswordChanged(password);
            // Runs after every change that leaves the row full, so setting a full password again
            // fires onInputFinish again.
            if (password.length() == cells.length) {
                listener.onInputFinish(password);
            }
        }
    }
}
