package ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.math.roundToInt

/**
 * A volume factor as a percentage: 1.0f gives "100%".
 */
fun formatVolume(volume: Float): String = "${(volume * 100).roundToInt()}%"

/**
 * Empties the list a LiveData holds, in place, and tells its observers.
 */
fun <T> clearList(viewModel: ViewModel, liveData: MutableLiveData<MutableList<T>>) {
    // A null value becomes a fresh empty list, so observers still receive an empty list.
    val list = liveData.value ?: mutableListOf()
    list.clear()
    // setValue must run on the main thread. Setting the same instance again still notifies
    // observers.
    liveData.value = list
}
