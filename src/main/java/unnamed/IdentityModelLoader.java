/*
 * Lets a model serve as its own data. buildLoadData keys the load by FileKey(model) and returns a
 * fetcher that hands the same model straight back, marked LOCAL. handles accepts every model, and
 * the factory always returns the one shared loader through an unchecked cast.
 */
package unnamed;

public final class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
   public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

   @Override
   public final ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
      return new ModelLoader.LoadData<>(new FileKey(model), new IdentityModelLoader.IdentityDataFetcher<>(model));
   }

   @Override
   public final boolean handles(Model model) {
      return true;
   }

   public static final class IdentityDataFetcher<Model> implements DataFetcher<Model> {
      public final Model model;

      public IdentityDataFetcher(Model model) {
         this.model = model;
      }

      @Override
      public final void cancel() {
      }

      @Override
      public final void cleanup() {
      }

      @Override
      public final DataSource2 getDataSource() {
         return DataSource2.LOCAL;
      }

      @Override
      public final void loadData(Priority priority, DataFetcher.Callback<? super Model> callback) {
         // Delivers synchronously on the calling thread, before loadData returns.
         callback.onDataReady(this.model);
      }

      @Override
      public final Class<Model> getDataClass() {
         // Returns the model's runtime class, so a null model throws NullPointerException here.
         return (Class<Model>) this.model.getClass();
      }
   }

   public static final class IdentityModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
      public static final IdentityModelLoader.IdentityModelLoaderFactory<?> INSTANCE = new IdentityModelLoader.IdentityModelLoaderFactory<>();

      @Override
      public final ModelLoader<Model, Model> build(Registry2 registry) {
         return (ModelLoader<Model, Model>) IdentityModelLoader.INSTANCE;
      }
   }
}
