/*
 * Dialog fragment that shows a circular progress indicator with a percentage label during a
 * download. onCreateView inflates the layout and binds the three views, onStart sizes the window,
 * and the setters then update the text and the indicator. The setters rely on the views bound in
 * onCreateView. If one is called before that, the lateinit access throws and the empty catch turns
 * the call into a no-op.
 */
package com.example.thumbnailmaker.ui.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.from
import com.google.android.material.progressindicator.CircularProgressIndicator

class DownloadFontsProgressDialog:DialogFragment() {
    private lateinit var progressBar:CircularProgressIndicator
    private lateinit var textView:AppCompatTextView
    private lateinit var initialMessageText:AppCompatTextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view= LayoutInflater.from(context).inflate(R.layout.layout_download_template_dialog,container,false)
        progressBar=view.findViewById(R.id.progress)
        textView=view.findViewById(R.id.text)
        initialMessageText=view.findViewById(R.id.text2)
        initialMessageText.visibility = View.VISIBLE
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // This runs in onStart because the dialog window exists by then. The width comes from
            // a dimension resource and the height wraps the content.
            this.window?.setLayout(resources.getDimensionPixelSize(R.dimen._180sdp), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(GradientDrawable().from(Color.TRANSPARENT))
        }
    }

    fun setProgress(progress: Int) {
        try {
            // For example, 42 shows "Downloading...42%" and animates the indicator to 42.
            textView.text="Downloading..."+progress.toString()+"%"
            progressBar.setProgressCompat(progress,true)
        }catch (_:Exception){}
    }

    fun setProgressWithProgressTextOnly(progress: Int) {
        try {
            // Same as setProgress but without the prefix, so 42 shows "42%".
            textView.text=progress.toString()+"%"
            progressBar.setProgressCompat(progress,true)
        }catch (_:Exception){}
    }

    fun showInitialDownloadMessage() {
        try {
            initialMessageText.visibility = View.VISIBLE
        }catch (_:Exception){}
    }
}
