/*
 * Writes a log entry tagged with getLogTag() from each lifecycle callback it overrides. It also
 * sends the activity's back presses to the overridable onBackPressed hook. Subclasses override
 * getLogTag to tag their own entries, and onBackPressed to react to back.
 */
package app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.media.AppLog

open class BaseFragment: Fragment() {

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as its lifecycle owner, so the dispatcher
        // calls it only while the fragment is at least started. It is enabled from the start, so
        // it takes the back press away from the activity's default handling even when
        // onBackPressed is left empty.
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })
    }

    /**
     * Empty by default, so a started subclass that does not override it makes back presses do
     * nothing.
     */
    open fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.log(getLogTag(), "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLog.log(getLogTag(), "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.log(getLogTag(), "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.log(getLogTag(), "onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        AppLog.log(getLogTag(), "onPause")
    }

    override fun onResume() {
        super.onResume()
        AppLog.log(getLogTag(), "onResume")
    }

    override fun onStart() {
        super.onStart()
        AppLog.log(getLogTag(), "onStart")
    }

    override fun onStop() {
        super.onStop()
        AppLog.log(getLogTag(), "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.log(getLogTag(), "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Every subclass that does not override this logs under the same tag.
     */
    open fun getLogTag(): String = "BaseFragment"

}
