/*
 * Keeps a list of strokes together with a flag that records how it was last filled. A single add
 * clears the flag and addAll sets it, so callers can tell a bulk fill from piecemeal additions.
 * The indexed add and clear leave the flag as it was.
 */
package com.gallara.client.model;

import java.util.ArrayList;
import java.util.Collection;

public class DeleteCacheList extends ArrayList<Stroke> {
	   
       /**
        * True after an addAll and false after a single add; it reads false before any call.
        */
       private boolean cleanall;//当前板书被操作的方式：1.全部清空操作 2.非全部清空操作
	   
	   private static final long serialVersionUID = 1L;
	   
	   public void add(int location, Stroke object) {
	       super.add(location, object);
	   }

	   public boolean add(Stroke object) {
		   this.setCleanallTag(false);//操作过程
	       return super.add(object);
	   }

	   public boolean addAll(Collection<? extends Stroke> collection) {
		   this.setCleanallTag(true);//全部清空过程
	      return super.addAll(collection);
	   }
	   public void clear(){
		   super.clear();
	   }
	   
	   public boolean getCleanallTag(){
		   return this.cleanall;
	   }

	   public void setCleanallTag(boolean tag){
		   this.cleanall=tag;
	   }
}
