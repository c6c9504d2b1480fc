package mainscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.eventFlow
import tbmanager.EventSource

/** The activity's lifecycle events, as a TBManager source. */
class ActivityEventSource(activity: LifecycleOwner) : EventSource<Lifecycle.Event> {
    override val events = activity.lifecycle.eventFlow
}
