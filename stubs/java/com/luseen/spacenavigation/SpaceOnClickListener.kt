// Stand-in for the SpaceNavigationView library (not served by any registry): callbacks for taps on the navigation bar.
package com.luseen.spacenavigation

interface SpaceOnClickListener {
    fun onCentreButtonClick()
    fun onItemClick(itemIndex: Int, itemName: String)
    fun onItemReselected(itemIndex: Int, itemName: String)
}
