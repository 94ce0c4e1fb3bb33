/*
 * Models a two-level tree of named on/off switches. Each top-level node holds a name, an open
 * flag, an expanded flag and a list of Second child nodes; the child nodes carry the same flags
 * but have no children. Gson fills both levels from JSON under either of two key spellings. copy
 * makes a deep copy of a node and its children, so one tree can be edited without changing the
 * other. mockList supplies sample data.
 */
package com.alronor.android.lease.rider.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class PushTree {

   public List<Second> children;

   /**
    * Starts true so that nodes are expanded. Because a no-arg constructor exists, Gson builds
    * instances through it and keeps this default unless the JSON carries the key.
    */
   public boolean isExpanded = true;

   public Long id;

   @SerializedName(
      alternate = {"eventName"},
      value = "name"
   )
   public String name;

   @SerializedName(
      alternate = {"checked"},
      value = "isOpen"
   )
   public boolean isOpen;

   public static class Second {

      public boolean isExpanded = true;

      public Long id;

      @SerializedName(
         alternate = {"eventName"},
         value = "name"
      )
      public String name;

      @SerializedName(
         alternate = {"checked"},
         value = "isOpen"
      )
      public boolean isOpen;

      public Second() {

      }

      public Second(String name, boolean isOpen) {
         this.name = name;
         this.isOpen = isOpen;
      }

      /**
       * Copies each field into a new node. name is a String and id is a Long, both immutable, so
       * sharing their references is enough.
       */
      public Second copy() {
         PushTree.Second second = new Second();
         second.setId(id);
         second.setName(name);
         second.setOpen(isOpen);
         second.setExpanded(isExpanded);
         return second;
      }

      public Long getId() {
         return id;
      }

      public String getName() {
         return name;
      }

      public boolean isExpanded() {
         return isExpanded;
      }

      public boolean isOpen() {
         return isOpen;
      }

      public void setExpanded(boolean isExpanded) {
         this.isExpanded = isExpanded;
      }

      public void setId(Long id) {
         this.id = id;
      }

      public void setName(String name) {
         this.name = name;
      }

      public void setOpen(boolean isOpen) {
         this.isOpen = isOpen;
      }
   }

   public PushTree(String name, boolean isOpen, List<Second> children) {
      this.name = name;
      this.isOpen = isOpen;
      this.children = children;
   }

   /**
    * Returns nine nodes that alternate between a two-child open node and a one-child closed node.
    * The child lists come from Arrays.asList, so they are fixed-size and reject add or remove
    * until they are replaced, for example by copy.
    */
   public static List<PushTree> mockList() {
      List<PushTree> pushTreeList = new ArrayList<>();
      pushTreeList.addAll(Arrays.asList(
              new PushTree("故障通知", true, Arrays.asList(new Second("仪表故障", true), new Second("电机故障", true))),
              new PushTree("报警故障", false, Arrays.asList(new Second("振动报警", false))),
              new PushTree("故障通知", true, Arrays.asList(new Second("仪表故障", true), new Second("电机故障", true))),
              new PushTree("报警故障", false, Arrays.asList(new Second("振动报警", false))),
              new PushTree("故障通知", true, Arrays.asList(new Second("仪表故障", true), new Second("电机故障", true))),
              new PushTree("报警故障", false, Arrays.asList(new Second("振动报警", false))),
              new PushTree("故障通知", true, Arrays.asList(new Second("仪表故障", true), new Second("电机故障", true))),
              new PushTree("报警故障", false, Arrays.asList(new Second("振动报警", false))),
              new PushTree("故障通知", true, Arrays.asList(new Second("仪表故障", true), new Second("电机故障", true)))));
      return pushTreeList;
   }

   /**
    * Children are read through getChildren, so a node with null children copies to an empty
    * ArrayList rather than null. Each child is copied with Second.copy, so flag changes on the
    * copy leave the source untouched.
    */
   public PushTree copy() {
      PushTree pushTree = new PushTree();
      pushTree.setId(id);
      pushTree.setName(getName());
      pushTree.setOpen(isOpen());
      pushTree.setExpanded(isExpanded);
      List<Second> secondList = new ArrayList<>();
      for (int i = 0; i < getChildren().size(); i++) {
         secondList.add(getChildren().get(i).copy());
      }
      pushTree.setChildren(secondList);
      return pushTree;
   }

   public PushTree() {

   }

   /**
    * A null list yields a fresh empty list that is not stored, so adding to the returned list has
    * no effect on the node.
    */
   public List<Second> getChildren() {
      return children == null ? new ArrayList<>() : children;
   }

   public Long getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public boolean isExpanded() {
      return isExpanded;
   }

   public boolean isOpen() {
      return isOpen;
   }

   /**
    * Null is ignored, so once a list is set it cannot be set back to null through this setter.
    */
   public void setChildren(List<Second> children) {
      if (children == null) {
         return;
      }
      this.children = children;
   }

   public void setExpanded(boolean isExpanded) {
      this.isExpanded = isExpanded;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setOpen(boolean isOpen) {
      this.isOpen = isOpen;
   }
}
