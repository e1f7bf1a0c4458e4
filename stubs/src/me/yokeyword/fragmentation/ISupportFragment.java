// Stand-in for the Fragmentation library's ISupportFragment (only what this app calls).
package me.yokeyword.fragmentation;

/** A fragment that the Support* hosts can load, show, hide and start. */
public interface ISupportFragment {
}
