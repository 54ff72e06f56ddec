// Stand-in for Fabric API's Event (not the real thing): keeps the listeners; the host side calls them.
package net.fabricmc.fabric.api.event

class Event<T> {
    val handlers = mutableListOf<T>()

    fun register(listener: T) {
        handlers.add(listener)
    }
}
