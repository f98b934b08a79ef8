/*
 * A named list type for AddressInfoItem records; each override below only forwards to ArrayList,
 * so its behavior is unchanged.
 */
package com.ixrovia.common.entity

class AddressInfo : ArrayList<AddressInfoItem>() {
    override fun contains(element: AddressInfoItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: AddressInfoItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AddressInfoItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): AddressInfoItem {
        return super.removeAt(index)
    }

    /**
     * Removes only the first item whose fields all match, because AddressInfoItem is a data class.
     */
    override fun remove(element: AddressInfoItem): Boolean {
        return super.remove(element)
    }
}
