/*
 * Builds a store seeded with one default Item: the factory creates an ItemStore, stores an Item
 * under its key in map(), and returns it as an AdProvider.
 */
package app.store

import app.base.AdProvider
import app.base.BaseStore

class ItemStore : BaseStore() {
  class Factory {
    fun create(): AdProvider {
      val store = ItemStore()
      store.addDefault()
      return store
    }
  }
  fun addDefault() {
    val item = Item()
    map()[item.key] = item
  }

  companion object {
    fun factory(): Factory {
      return Factory()
    }
  }
}
