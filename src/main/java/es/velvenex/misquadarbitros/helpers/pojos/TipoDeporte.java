/*
 * Pairs a numeric sport id with its text; both values are set by the constructor and can be
 * replaced through setters.
 */
package es.velvenex.misquadarbitros.helpers.pojos;

public class TipoDeporte {

    private int idDeporte;
    private String txtDeporte;


    public TipoDeporte(int idDeporte, String txtDeporte) {
        this.idDeporte = idDeporte;
        this.txtDeporte = txtDeporte;
    }

    public int getIdDeporte() {
        return idDeporte;
    }

    public void setIdDeporte(int idDeporte) {
        this.idDeporte = idDeporte;
    }

    public String getTxtDeporte() {
        return txtDeporte;
    }

    public void setTxtDeporte(String txtDeporte) {
        this.txtDeporte = txtDeporte;
    }
}
