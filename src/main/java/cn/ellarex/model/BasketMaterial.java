/*
 * Plain data holder that pairs an integer type with two Material values, one for the head and one
 * for the content. The getters and setters only read and write the fields, with no checks.
 */
package cn.ellarex.model;

public class BasketMaterial {
         private int type;
         private Material materialHead;
         private Material materialContent;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Material getMaterialHead() {
            return materialHead;
        }

        public void setMaterialHead(Material materialHead) {
            this.materialHead = materialHead;
        }

        public Material getMaterialContent() {
            return materialContent;
        }

        public void setMaterialContent(Material materialContent) {
            this.materialContent = materialContent;
        }
    }
