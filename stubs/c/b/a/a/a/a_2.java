// Stand-in for the list library's adapter base (its names are obfuscated in the app's code): rows
// inflated from one layout, bound by the subclass, and a tap on a row handed to the c0 listener.
package c.b.a.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.a.a.c.d_2;

import java.util.List;

public abstract class a_2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> data;
    private final int layoutId;
    private d_2 listener;

    public a_2(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    /** Sets the listener that a tap on an item calls with that item's position. */
    public void c0(d_2 listener) {
        this.listener = listener;
    }

    protected abstract void bind(View view, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, data.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.a(a_2.this, v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
