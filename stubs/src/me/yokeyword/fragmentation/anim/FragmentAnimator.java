// Stand-in for the Fragmentation library's FragmentAnimator (only what this app calls).
package me.yokeyword.fragmentation.anim;

/** Transition style of started fragments; this stand-in starts fragments without animation. */
public class FragmentAnimator {
}
