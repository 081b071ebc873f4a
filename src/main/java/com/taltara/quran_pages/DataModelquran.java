/*
 * Holds the five ints for one list row: two drawable resource ids (name, typesora) and three
 * numbers that the adapter displays. There are no setters, but the fields are package-private, so
 * other code in this package can still change them.
 */
package com.taltara.quran_pages;

public class DataModelquran {

    int  name,page_count,aya_it,alsafha,typesora;

    public DataModelquran(int name, int page_count,int aya_it, int alsafha, int typesora) {
        this.name=name;
        this.aya_it=aya_it;
        this.page_count=page_count;
        this.alsafha=alsafha;
        this.typesora=typesora;
    }

    public int getName() {
        return name;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getIts_aya() {
        return aya_it;
    }

    public int getAlsafha() {
        return alsafha;
    }

    public int getTypesora() {
        return typesora;
    }
}
