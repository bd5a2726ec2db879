/*
 * Declares an empty package-private class that has no members.
 */
package com.welrilia.dmbosna.adapters;

class GridMarker {

}
