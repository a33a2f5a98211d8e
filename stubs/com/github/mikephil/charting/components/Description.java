/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Description), written
 * from this project's calls: the project only switches it off. Drawing is plain. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public Description() {
        super();
    }
}
