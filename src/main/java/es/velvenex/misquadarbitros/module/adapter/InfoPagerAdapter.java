package es.velvenex.misquadarbitros.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import es.velvenex.misquadarbitros.R;

// Adapter para cargar el contenido estatico del login
public class InfoPagerAdapter extends PagerAdapter {
    //primero inicializamos en un arrayInt el titulo de cada diapositiva
    int[] titles = {R.string.viewpager_title1, R.string.viewpager_title2, R.string.viewpager_title3};
    //Luego en un array Int inicializamos el text de cada diapositiva
    int[] descriptions = {R.string.viewpager_desc1, R.string.viewpager_desc2, R.string.viewpager_desc3};
    //Contexo que nos define las diapositivas de este adapter no es necsario definir mas
    private Context context;

    //Constructor que define la variable context
    public InfoPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The page count comes from titles, so descriptions must have at least as many entries or
     * instantiateItem goes out of bounds.
     */
    @Override
    // Sobreescribir el metodo count para devolver el tamaño del array en este caso los titulos
    public int getCount() {
        return titles.length;
    }


    /**
     * Builds a page in code: a centred title over a description that fills the rest, both white.
     * Text sizes are pixel dimensions set with COMPLEX_UNIT_PX so they are not scaled again.
     */
    @Override
    //sobreescribir el metodo para inicializar el contenido de la diapositiva obteniendo titulo y descripción
    public Object instantiateItem(ViewGroup container, int position) {
        // Obtenemos el titulo debido a la posición y la inicializamos
        TextView title = new TextView(context);
        // establecemos colos blanco
        title.setTextColor(Color.WHITE);
        // establecemos él tamaño
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.login_viewpager_title_textsize));
        //centramos el texto
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        //Obtenemos el texto del titulo
        title.setText(context.getResources().getString(titles[position]));

        //Obtenemos la descripcion debido a la posición y la inicializamos
        TextView description = new TextView(context);
        // establecemos colos blanco
        description.setTextColor(Color.WHITE);
        // Centralizamos el texto
        description.setGravity(Gravity.CENTER);
        // Establecemos el tamaño del texto
        description.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.login_viewpager_descr_textsize));
        // ENtablecemos el contenido del texto
        description.setText(context.getResources().getString(descriptions[position]));
        //Entablecemos a pantalla completa
        description.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // CRemos un linearLayout el cual contendra él titulo y la descripcion y establecemos a pantalla compleat
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Añadimos los dos textView al linearlayout
        layout.addView(title);
        layout.addView(description);
        //Añadimos el linearLayout a la diapositiva
        container.addView(layout);

        // The returned layout is the key object that isViewFromObject and destroyItem receive.
        return layout;
    }

    //sobreescribir el metodo para destruir los datos al pasar a la siguiente diapositiva
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The cast holds only because instantiateItem always returns a LinearLayout.
        container.removeView((LinearLayout) view);
    }

    @Override
    //esto tambien se sobreescribe para cargar la vista
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
