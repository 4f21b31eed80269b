/*
 * Builds a labelled input row that works in one of two modes chosen once from XML attributes: an
 * editable field (inputText) or a read-only label (displayText) that reports taps. applyAttributes
 * inflates the layout into this view, reads the styled attributes and wires the listeners. Every
 * later method branches on the same editable flag. Focus, typing and showError swap the container
 * background and the error text. When selection is turned off, the text watcher removes pasted
 * text. An optional icon can be drawn inside a circle on top of the children in dispatchDraw.
 */
package com.obvira.smartsketcher.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.obvira.smartsketcher.R;

import app.core.Singleton;
import app.core.UiUtils;

import app.styleable.StyleableAttrs;

import app.databinding.TextInputBinding;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Observable;

/**
 * TextInputView --
 * <p>
 * Purpose:   A text input view that displays a title, an optional icon and a right button.
 */

public class TextInputView extends LinearLayout {

    /**
     * Converted to pixels once, when the class loads; it is the inset of the circle from the
     * view's edges and the starting offset of the bitmap inside it.
     */
    private static final float padding = UiUtils.dpToPx(5);

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a subscriber that
     * arrives after a right-button tap still receives that tap.
     */
    private final BehaviorSubject<Singleton> clickSubject = BehaviorSubject.create();
    /**
     * Fed only in read-only mode, with the displayed text, each time the container is tapped; it
     * replays its latest value in the same way as clickSubject.
     */
    private final BehaviorSubject<String> textSubject = BehaviorSubject.create();

    private TextInputBinding binding;
    /**
     * Set once in applyAttributes; getText, setDisplayText, setHint and setTitle all branch on it.
     */
    private boolean editable = true;
    /**
     * When false, long press, the selection and insertion menus, suggestions and autofill are all
     * turned off, and the watcher strips pastes.
     */
    private boolean selectable = true;
    // True while setDisplayText writes the field, so the paste rule leaves that text alone.
    private boolean settingText = false;
    /**
     * With an icon set, the icon is drawn as a circle over the children instead of showing in
     * leftIcon.
     */
    private boolean showCircleImage = false;
    
    /**
     * Stays null unless showCircleImage is on and the icon resource resolves to a drawable;
     * dispatchDraw draws nothing while it is null.
     */
    private Bitmap image;
    
    /**
     * Both paints are created only in the circle-image branch, which is also the only place image
     * is set, so they exist whenever dispatchDraw uses them.
     */
    private Paint thumbPaint;
    private Paint bitmapPaint;
    /**
     * Defaults to Integer.MAX_VALUE, which makes the length filter effectively unlimited.
     */
    private int maxCharacters;

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    /**
     * circleSize here is the inner square, which is the circle's diameter minus twice the padding.
     * Each axis is centred only when the bitmap is smaller than that square; a larger bitmap is
     * drawn unscaled from the padding corner. Example: square 40, bitmap 24x24, padding 5 gives x
     * = y = 5 + (40 - 24) / 2 = 13.
     */
    private void drawCenteredImage(Canvas canvas, float circleSize) {
        var bitmapX = padding;
        var bitmapY = padding;

        var bitmapWidth = image.getWidth();
        var bitmapHeight = image.getHeight();

        if (bitmapHeight < circleSize) {
            bitmapY += (circleSize - bitmapHeight) / 2f;
        }

        if (bitmapWidth < circleSize) {
            bitmapX += (circleSize - bitmapWidth) / 2f;
        }

        canvas.drawBitmap(image, bitmapX, bitmapY, bitmapPaint);
    }

    /**
     * attachToRoot is true, so the layout's views become children of this LinearLayout. Every
     * binding field used by the other methods is valid only after this call.
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        var layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_text_input, this, true);

        var array = context.obtainStyledAttributes(attrs, StyleableAttrs.TEXT_INPUT_VIEW, defStyle, 0);

        // Indices into the TextInputView styleable attributes
        int imeOptions = array.getInteger(2, 0);
        int inputType = array.getInteger(1, 0);
        int title = array.getResourceId(15, 0);
        int icon = array.getResourceId(5, 0);
        int hint = array.getResourceId(14, 0);
        int rightButtonLabel = array.getResourceId(11, 0);
        // Both line counts default to 1 and gravity defaults to centred; the same gravity is later
        // applied to the title and the mandatory mark.
        int lines = array.getInt(7, 1);
        int maxLines = array.getInt(10, 1);
        int gravity = array.getInt(12, Gravity.CENTER);
        boolean isMandatory = array.getBoolean(8, false);
        selectable = array.getBoolean(0, true);
        int iconTint = array.getColor(6, Color.parseColor("#FFFFFFFF"));
        showCircleImage = array.getBoolean(4, false);
        editable = array.getBoolean(3, true);
        // The styled array is recycled just below, so every value must be read before that point.
        maxCharacters = array.getInteger(9, Integer.MAX_VALUE);

        array.recycle();

        if (editable) {
            binding.inputText.setVisibility(View.VISIBLE);
            binding.inputText.setLongClickable(selectable);
            binding.inputText.setTextIsSelectable(selectable);

            // An empty ActionMode callback is not enough on its own, so long press is also
            // consumed and suggestions and autofill are turned off.
            if (!selectable) {
                binding.inputText.setOnLongClickListener(TextInputView::onLongClick);

                // The flag is added before inputType is applied. If no inputType attribute was
                // given (0), the flag alone makes it nonzero, so setInputType is then called with
                // only this flag.
                if (binding.inputText.isSuggestionsEnabled()) {
                    inputType |= EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.inputText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
                }

                // Returning false from onCreateActionMode cancels the action mode, so no cut, copy
                // or paste menu appears.
                var actionModeCallBack = new ActionMode.Callback() {

                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        return false;
                    }

                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        return false;
                    }

                    public void onDestroyActionMode(ActionMode mode) {
                    }
                };

                binding.inputText.setCustomSelectionActionModeCallback(actionModeCallBack);
                // Insertion action modes (the paste handle) accept a custom callback only from API
                // 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.inputText.setCustomInsertionActionModeCallback(actionModeCallBack);
                }
            }

            binding.displayText.setVisibility(View.GONE);

            binding.inputText.setLines(lines);
            binding.inputText.setMaxLines(maxLines);
            binding.inputText.setGravity(gravity);

            if (imeOptions != 0) {
                binding.inputText.setImeOptions(imeOptions);
            }

            // The typeface is saved before setInputType and restored after it, because
            // setInputType can replace the typeface, for example for password types.
            var typeface = binding.inputText.getTypeface();

            if (inputType != 0) {
                binding.inputText.setInputType(inputType);
            }

            if (hint != 0) {
                binding.inputText.setHint(hint);
            }

            binding.inputText.setTypeface(typeface);
            // Field initializers run before the constructor body, so textWatcher is already built
            // when it is attached here.
            binding.inputText.addTextChangedListener(textWatcher);
            binding.inputText.setOnFocusChangeListener(this::onFocusChanged);
            // Installs a single LengthFilter, which replaces any input filters set by the layout.
            setMaxCharacters(maxCharacters);
        } else {
            binding.inputText.setVisibility(View.GONE);
            binding.displayText.setVisibility(View.VISIBLE);

            binding.displayText.setLines(lines);
            binding.displayText.setMaxLines(maxLines);
            binding.displayText.setGravity(gravity);

            // In read-only mode the hint becomes the actual displayed text, so getText returns it
            // until setDisplayText replaces it.
            if (hint != 0) {
                binding.displayText.setText(hint);
            }
        }

        // A title hides leftIcon, but the icon branch below hides the title again, so when both
        // are set the icon wins.
        if (title != 0) {
            binding.inputTitle.setText(title);
            binding.inputTitle.setVisibility(View.VISIBLE);
            binding.inputTitle.setGravity(gravity);
            setViewGravity(gravity, binding.inputTitle);
            binding.leftIcon.setVisibility(View.GONE);
        }

        if (icon != 0) {
            if (showCircleImage) {
                thumbPaint = new Paint();
                thumbPaint.setStyle(Paint.Style.FILL);
                thumbPaint.setAntiAlias(true);

                int color = ContextCompat.getColor(context, R.color.toggle_thumb);
                thumbPaint.setColor(color);

                bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                bitmapPaint.setStyle(Paint.Style.FILL);
                // SRC_IN keeps only the icon's alpha and fills it with iconTint.
                bitmapPaint.setColorFilter(new PorterDuffColorFilter(iconTint,
                        PorterDuff.Mode.SRC_IN));

                binding.leftIcon.setVisibility(View.GONE);
                binding.inputTitle.setVisibility(View.GONE);

                Drawable drawable = ContextCompat.getDrawable(context, icon);
                if (drawable != null) {
                    // The bitmap is rasterized at the drawable's intrinsic size.
                    image = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    var canvas = new Canvas(image);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
            } else {
                binding.leftIcon.setImageResource(icon);
                binding.leftIcon.setVisibility(View.VISIBLE);
                binding.inputTitle.setVisibility(View.GONE);
            }
        }

        // The button is shown and wired only when a label attribute is present.
        if (rightButtonLabel != 0) {
            binding.rightButton.setText(rightButtonLabel);
            binding.rightButton.setVisibility(View.VISIBLE);
            binding.rightButton.setOnClickListener(this::onRightButtonClick);
        }

        // INVISIBLE, unlike GONE, keeps the mark's space, so the row does not shift when it
        // toggles.
        binding.mandatoryMark.setVisibility(isMandatory ? View.VISIBLE : View.INVISIBLE);
        binding.mandatoryMark.setGravity(gravity);
        setViewGravity(gravity, binding.mandatoryMark);
        binding.inputContainer.setOnClickListener(this::onInputClick);
    }

    /**
     * Returning true consumes the long press, so the default selection start never runs.
     */
    private static boolean onLongClick(View view) {
        return true;
    }

    /**
     * Both branches clear the error text, so a message from showError disappears once focus
     * changes.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            showFocusBackground();
        } else {
            resetBackground();
        }
    }

    private void onRightButtonClick(View view) {
        clickSubject.onNext(Singleton.INSTANCE);
    }

    private void onInputClick(View view) {
        if (!editable) {
            textSubject.onNext(binding.displayText.getText().toString());
        } else {
            binding.inputText.requestFocus();
        }
    }

    /**
     * The cast requires the view's parent to be a LinearLayout; the value set is the view's layout
     * gravity inside that parent.
     */
    private void setViewGravity(int gravity, View view) {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    private final TextWatcher textWatcher = new TextWatcher() {

        // Holds the current time plus 20 ms after each cut. A further cut happens only after that
        // moment, which also covers the watcher call made again by the setText below.
        long lastChangeTime = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs on every edit, including programmatic ones, and clears any error text.
            showFocusBackground();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With selection off, a single change that inserts more than 4 characters is treated
            // as a paste, and the inserted text is cut out. Text set by setDisplayText is kept.
            if (!selectable && !settingText) {
                // Example: the field holds "abc" with the cursor at 3 and "hello" is pasted, so
                // start 3, before 0, count 5 and the difference is 5. The result is "abc" + "" =
                // "abc". Typing one character gives 1, and pasting exactly 4 characters is kept.
                int diffCount = count - before;
                if (diffCount > 4 && lastChangeTime < System.currentTimeMillis()) {
                    var inputString = s.toString();
                    var preString = inputString.substring(0, start);
                    var postString = inputString.substring(start + count);
                    var newText = preString + postString;

                    lastChangeTime = System.currentTimeMillis() + 20;
                    binding.inputText.setText(newText);
                    // setText resets the cursor, so it is moved back to the end.
                    binding.inputText.setSelection(binding.inputText.getText().length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The circle is drawn after the children, so it sits over them at the top-left corner.
        super.dispatchDraw(canvas);

        if (showCircleImage) {
            if (image != null) {
                // The diameter is the height minus the error text's height. Example: height 60, no
                // error text, padding 5 gives centre (30, 30), radius 25 and an inner square of
                // 50.
                var size = getMeasuredHeight() - binding.errorText.getHeight();
                var circleSize = (float) size;

                var cx = circleSize / 2f;
                var cy = circleSize / 2f;
                var radius = circleSize / 2f - padding;
                
                canvas.drawCircle(cx, cy, radius, thumbPaint);
                drawCenteredImage(canvas, circleSize - 2f * padding);
            }
        }
    }

    /**
     * Returns the field even in read-only mode, where it is GONE.
     */
    public EditText getInputText() {
        return binding.inputText;
    }

    public String getText() {
        return editable ? binding.inputText.getText().toString() :
                binding.displayText.getText().toString();
    }

    public Observable<Singleton> getClicks() {
        return clickSubject;
    }

    public Observable<String> getSubmissions() {
        return textSubject;
    }

    public void resetBackground() {
        binding.inputContainer.setBackgroundResource(R.drawable.bg_text_input);
        binding.errorText.setText("");
    }

    public void showError(String errorMessage) {
        binding.inputContainer.setBackgroundResource(R.drawable.bg_text_input_error);
        binding.errorText.setText(errorMessage);
    }

    public void showFocusBackground() {
        binding.inputContainer.setBackgroundResource(R.drawable.bg_text_input_focus);
        binding.errorText.setText("");
    }

    /**
     * Null or empty text is ignored, so this cannot clear the field. settingText surrounds setText
     * because setText calls the watcher synchronously. In read-only mode the colour switches from
     * the hint colour to text_dark.
     */
    public void setDisplayText(String text) {
        if (text != null && !text.isEmpty()) {
            if (!editable) {
                binding.displayText.setText(text);
                binding.displayText.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.text_dark));
            } else {
                settingText = true;
                binding.inputText.setText(text);
                settingText = false;
            }
        }
    }

    /**
     * In read-only mode this replaces the displayed text and colours it as a hint, so getText then
     * returns the hint.
     */
    public void setHint(String hint) {
        if (!editable) {
            binding.displayText.setText(hint);
            binding.displayText.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.text_input_hint));
        } else {
            binding.inputText.setHint(hint);
        }
    }

    /**
     * Replaces every existing filter on the field; it affects only inputText.
     */
    public void setMaxCharacters(int maxLength) {
        binding.inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Only shows the button; the click listener is attached in applyAttributes when the label
     * attribute exists.
     */
    public void setRightButtonText(String buttonText) {
        binding.rightButton.setText(buttonText);
        binding.rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored in read-only mode.
     */
    public void setTitle(String title) {
        if (editable) {
            binding.inputTitle.setText(title);
        }
    }
}
