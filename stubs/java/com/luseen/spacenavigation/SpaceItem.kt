// Stand-in for the SpaceNavigationView library (not served by any registry): one navigation item, a name and an icon resource.
package com.luseen.spacenavigation

class SpaceItem(val itemName: String, val itemIcon: Int)
