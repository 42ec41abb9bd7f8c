// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, not served on Maven Central): only the members this app calls.
package uk.co.deanwild.materialshowcaseview.shape;

/**
 * Marks an oval highlight. The dialog steps of this stand-in draw no highlight.
 */
public class OvalShape {
}
