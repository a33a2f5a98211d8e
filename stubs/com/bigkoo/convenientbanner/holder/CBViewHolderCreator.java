/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry serves: makes one
 * page holder (a Holder) for each page that ConvenientBanner shows.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
