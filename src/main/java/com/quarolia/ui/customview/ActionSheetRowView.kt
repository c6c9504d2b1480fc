package com.quarolia.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ComponentActionSheetRowBinding

class ActionSheetRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @SuppressLint("CustomViewStyleable")
    @VisibleForTesting
    internal val binding: ComponentActionSheetRowBinding

    private val iconResId: Int
    private val trailingResId: Int

    init {
        // The row layout is added as this view's only child; binding.root is that child.
        binding = ComponentActionSheetRowBinding.inflate(LayoutInflater.from(context)).also { addView(it.root) }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionSheetRowView, 0, 0)

        binding.titleText.text = typedArray.getString(R.styleable.ActionSheetRowView_rowTitle)

        // A resource id of 0 means the attribute was not set, so the layout's own start icon is
        // kept.
        val iconId = typedArray.getResourceId(R.styleable.ActionSheetRowView_rowIcon, DEFAULT_VALUE)
        if (iconId != DEFAULT_VALUE) {
            binding.startIcon.setImageResource(iconId)
        }
        // These two ids are read and stored but not applied to any view here; 0 means the
        // attribute was absent.
        iconResId = typedArray.getResourceId(R.styleable.ActionSheetRowView_startIcon, DEFAULT_VALUE)
        trailingResId = typedArray.getResourceId(R.styleable.ActionSheetRowView_trailingIcon, DEFAULT_VALUE)

        // The typed array must be recycled after the last read, so any new attribute lookup has to
        // go above this line.
        typedArray.recycle()
    }

    /**
     * The children and the clickable child root are disabled along with the row so their
     * enabled-state styling changes together and a disabled row takes no clicks.
     */
    fun disable() {
        binding.startIcon.isEnabled = false
        binding.titleText.isEnabled = false
        binding.root.isEnabled = false
        isEnabled = false
    }

    fun enable() {
        binding.startIcon.isEnabled = true
        binding.titleText.isEnabled = true
        binding.root.isEnabled = true
        isEnabled = true
    }

    fun setOnRowClick(
        action: () -> Unit
    ) {
        // The listener sits on the binding root, this view's only child, so disable() turns that
        // child off too.
        binding.root.setOnClickListener { action() }
    }

    fun setText(@StringRes id: Int) {
        val context = binding.root.context
        binding.titleText.text = context.getString(id)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
