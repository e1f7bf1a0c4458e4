// Stand-in for the Fragmentation library's DefaultHorizontalAnimator (only what this app calls).
package me.yokeyword.fragmentation.anim;

/** The horizontal transition style. */
public class DefaultHorizontalAnimator extends FragmentAnimator {
}
