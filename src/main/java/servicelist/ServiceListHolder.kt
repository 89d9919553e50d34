package servicelist

import clicks.OnItemClickListener

/** Holds what a tap on a service of a list runs. */
class ServiceListHolder {
    var listener: OnItemClickListener? = null
}
