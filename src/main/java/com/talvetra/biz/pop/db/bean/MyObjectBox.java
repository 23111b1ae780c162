/*
 * Builds the ObjectBox model for one entity, PeopleJuticeBean, with a Long id, a String path and a
 * Bool isPeoplePic. builder() seeds a BoxStoreBuilder with that model and registers
 * PeopleJuticeBean_ as its entity info.
 */
package com.talvetra.biz.pop.db.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {
  public static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    modelBuilder.lastEntityId(1,7096387599992680164L);
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(0, 0L);
    buildEntityPeopleJuticeBean(modelBuilder);
    return modelBuilder.build();
  }

  public static void buildEntityPeopleJuticeBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PeopleJuticeBean");
    // lastPropertyId must name the highest property below, isPeoplePic with id 3; the ids used
    // here match those in PeopleJuticeBean_.
    entityBuilder.id(1,7096387599992680164L).lastPropertyId(3,7295860994796364885L);
    entityBuilder.property("id", PropertyType.Long)
        .id(1,6123148290805987984L).flags(PropertyFlags.ID);
    entityBuilder.property("path", PropertyType.String)
        .id(2,3381919585717574848L);
    entityBuilder.property("isPeoplePic", PropertyType.Bool)
        .id(3,7295860994796364885L);
    entityBuilder.entityDone();
  }

  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(PeopleJuticeBean_.__INSTANCE);
    return builder;
  }
}
